// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): an action
// of an inbox message.
package com.moengage.inbox.core.model.actions

abstract class Action
