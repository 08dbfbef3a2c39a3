/*
 * Image resource names for the home, work and default address icons.
 */
package gr.valdato.kmmsharedmodule.utils

object KmmImagesConst {
    const val BOX_HOME_LOCATION_ICON = "box_home_location_icon"
    const val BOX_WORK_LOCATION_ICON = "box_work_location_icon"
    const val BOX_DEFAULT_ADDRESS_ICON = "box_default_address_icon"
}
