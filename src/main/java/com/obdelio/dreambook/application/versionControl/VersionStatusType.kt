package com.obdelio.dreambook.application.versionControl

/**
 * The update status of this build, named as the server's AppUpdateAvailabilityStatus values.
 */
enum class VersionStatusType {
    NON_REQUIRED_UPDATE_AVAILABLE,
    REQUIRED_UPDATE_AVAILABLE,
    UPDATE_NOT_AVAILABLE,
}
