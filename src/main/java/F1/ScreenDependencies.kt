package F1

import app.screens.Screen
import java.io.File

/** What the screen factories need to turn a stored issue document into its screens. */
interface ScreenDependencies {
    suspend fun decode(file: File): List<Screen>
}
