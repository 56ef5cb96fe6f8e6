package app.com.brochill.ui.fragments.images
