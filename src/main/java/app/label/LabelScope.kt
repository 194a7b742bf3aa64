package app.label

/**
 * Where a ban applies, with the number the app server gives it as ban type: IN_GROUP is the ban of
 * a user's messages in groups (com.lanmerex.config.UserConfig.BannedInfoSt.BAN_TYPE_GROUP).
 */
enum class LabelScope(val value: Int) {
    IN_GROUP(1)
}
