package com.moengage.pushbase.internal

/**
 * Can show or handle campaign in the provided [workspaceId] and [isTestEnvironment].
 */
internal fun canShowCampaignInEnvironment(
    workspaceId: String?,
    isTestEnvironment: Boolean,
    isDebugBuild: Boolean,
): Boolean {
    // The "_DEBUG" suffix must match the test flag: "abc_DEBUG" with test true is shown, "abc"
    // with test true is not. Blank ids never are.
    return !workspaceId.isNullOrBlank() &&
        (
            !workspaceId.endsWith("_DEBUG") &&
                !isTestEnvironment ||
                workspaceId.endsWith("_DEBUG") &&
                isTestEnvironment
            )
}
