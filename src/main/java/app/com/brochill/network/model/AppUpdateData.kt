package app.com.brochill.network.model

/**
 * The update details of one language in the "appUpdate" remote config (see AppUpdateItem). The
 * app reads only the language of an entry, so no field of this object is mapped.
 */
class AppUpdateData
