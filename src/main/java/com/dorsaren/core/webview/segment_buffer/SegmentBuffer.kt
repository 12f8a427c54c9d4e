/*
 * Contract for a per-segment buffer that takes bytes, a source or an error, and is read back
 * through source or inputStream.
 */
package com.dorsaren.core.webview.segment_buffer

import java.io.InputStream
import okio.BufferedSource

interface SegmentBuffer {
  fun write(data: ByteArray, isLast: Boolean)
  fun write(source: BufferedSource): Long
  fun writeError(ex: Exception)
  fun size(): Long
  val source: BufferedSource
  fun inputStream(): InputStream
  fun tryClose()
}
