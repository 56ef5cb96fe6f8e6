// Stand-in for the camera-lens SDK's session (com.snap.camerakit.Session, created with Session(context)).
// There are no lenses here: the session's processor applies no effect and passes its input frames through to the
// output view (see PassThroughProcessor); its lens processor reports a lens as applied and its first frame as
// processed once an input is connected.
package com.snap.camerakit

import android.content.Context
import com.snap.camerakit.lenses.LensesComponent
import com.snap.camerakit.lenses.PlainLensesComponent
import java.io.Closeable

interface Session : Closeable {
    val lenses: LensesComponent
    val processor: ImageProcessor

    companion object
}

operator fun Session.Companion.invoke(context: Context): Session = PlainSession()

internal class PlainSession : Session {
    private val passThrough = PassThroughProcessor()
    override val lenses = PlainLensesComponent(passThrough)
    override val processor: ImageProcessor = passThrough

    override fun close() {
        passThrough.close()
        lenses.close()
    }
}
