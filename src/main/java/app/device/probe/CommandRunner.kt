package app.device.probe

/** Runs a shell command and hands back what it printed; "" when it cannot run. */
object CommandRunner {
    fun run(command: String): String = try {
        val process = Runtime.getRuntime().exec(command)
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        output
    } catch (e: Exception) {
        ""
    }
}
