// Stand-in for the MoEngage core SDK's module description (not served), which the in-tree
// campaigns-core copy reports: a module's name, version and whether it is enabled.
package com.moengage.core.internal.model

data class ModuleInfo(
    val name: String,
    val version: String,
    val isEnabled: Boolean = true
)
