package app.com.brochill.helpers

/**
 * A file to download for a video template: its URL or local path and the id it is stored under.
 */
class AssetsClass(val path: String?, val id: String?)
