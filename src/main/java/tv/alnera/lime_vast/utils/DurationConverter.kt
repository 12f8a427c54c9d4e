package tv.alnera.lime_vast.utils

/** Reads a VAST time "HH:MM:SS" or "HH:MM:SS.mmm" as milliseconds; anything else gives 0. */
class DurationConverter {
    fun convertToMillis(duration: String): Long {
        val parts = duration.trim().split(":")
        if (parts.size != 3) return 0
        val hours = parts[0].toLongOrNull() ?: return 0
        val minutes = parts[1].toLongOrNull() ?: return 0
        val seconds = parts[2].toDoubleOrNull() ?: return 0
        return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
    }
}
