/*
 * Answers whether the device shows signs found by several checks: a name match among the entries
 * of one directory, non-empty output from two commands run through CommandRunner, and the
 * existence of listed paths. isRooted joins them, and each hit is logged through logLine. Every
 * literal is produced by StringDecoder or StringDecoder2 when the call runs.
 */
package app.device.probe

import app.config.support.core.util.io.asset.Logger2
import java.io.File
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

object RootDetector {
    fun hasCommandOutput(): Boolean {
        val result = CommandRunner.run(StringDecoder.decode(byteArrayOf(), 82))
        logLine(StringDecoder.decode(byteArrayOf(), 72) + result)
        return result.isNotEmpty()
    }

    /**
     * The non-short-circuiting or runs every check, so each one logs, even after an earlier one
     * has returned true.
     */
    fun isRooted(): Boolean = hasRootTools() or hasKnownFile() or hasCommandOutput()
    fun hasKnownFile(): Boolean {
        for (p in getKnownPaths()) {
            val f = File(p)
            if (f.exists()) {
                logLine(StringDecoder2.decode(byteArrayOf(), 105) + p)
                return true
            }
        }
        return false
    }

    fun hasToolCommandOutput(): Boolean {
        val result = CommandRunner.run(StringDecoder2.decode(byteArrayOf(), 23))
        logLine(StringDecoder2.decode(byteArrayOf(), 86) + result)
        return result.isNotEmpty()
    }

    // Candidate paths whose existence is checked
    fun getKnownPaths(): List<String> = arrayListOf<String>()

    fun hasAppDirectoryMatch(): Boolean {
        val directory = File(StringDecoder.decode(byteArrayOf(), 188))
        if (directory.exists() && directory.isDirectory) {
            // A null from listFiles, as when the directory can't be read, means no match; the
            // return inside forEach leaves hasAppDirectoryMatch at the first matching name.
            directory.listFiles()?.apply {
                if (isNotEmpty()) {
                    forEach {
                        if (it.name.contains(StringDecoder.decode(byteArrayOf(), 139))) {
                            logLine(StringDecoder.decode(byteArrayOf(), 163) + it.path)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun hasRootTools(): Boolean = hasAppDirectoryMatch() or hasToolCommandOutput()

    fun logLine(line: String) {
        Logger2.log(StringDecoder2.decode(byteArrayOf(), 198), line)
    }
}
