package gr.dorvovik.id.sdk.ui.flow.authorization.stepCheckRouter

/**
 * The router-check step under the name the dependency graph gives it; it shows the same
 * instructions as the placeholder step.
 */
class AuthCheckRouterFragment : AuthStepPlaceholderFragment()
