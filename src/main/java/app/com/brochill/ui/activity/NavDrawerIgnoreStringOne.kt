package app.com.brochill.ui.activity

/** Callback that ignores the string it receives. */
internal object NavDrawerIgnoreStringOne : (String) -> Unit {
    /**
     * Stateless, so this one instance serves every caller.
     */
    override fun invoke(value: String) {}
}
