package screen

import F1.ScreenDependencies

/** Reads the screen list of a stored issue document. */
interface ScreenListDecoder : ScreenDependencies
