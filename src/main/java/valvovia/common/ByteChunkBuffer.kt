/*
 * Holds a size counter and one untyped data slot, and gives them a different meaning for each use:
 * a float vector for dot products, a 256-slot stack, a list of byte chunks joined into one
 * websocket message, a scratch buffer for reading length-prefixed integers, or a carrier for
 * call-completed and status callbacks. The constructor used decides which methods can work,
 * because each method casts data to the type it expects and fails at runtime otherwise. Size is
 * shared by all of these uses, so one instance should serve only one of them.
 */
@file:Suppress("UNCHECKED_CAST")

package valvovia.common

import android.os.RemoteException
import android.os.SystemClock
import androidx.media2.common.SessionPlayer
import androidx.media2.player.MediaPlayer2
import androidx.media2.session.v2
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import com.google.firebase.database.tubesock.WebSocketMessage
import java.io.IOException
import valvovia.holders.DataHolder
import valvovia.mediaplayer.CallCompletedNotifier
import valvovia.mediaplayer.PendingCall
import valvovia.websocket.MessageBuilder

class ByteChunkBuffer : ControllerTask, MessageBuilder, DataHolder, CallCompletedNotifier {

    /**
     * Its meaning depends on the use: vector length, stack depth, total bytes of queued chunks, a
     * running count of bytes read by the varint readers, or a value passed to callbacks.
     */
    @JvmField
    var size: Int = 0

    @JvmField
    var data: Any? = null

    /**
     * Creates a float vector of size zeros for dotProduct.
     */
    constructor(size: Int) {
        this.size = size
        val values: Array<Float> = Array(size) { 0f }
        data = values
    }

    /**
     * Kind 3 gives an empty 256-slot stack for push and pop. Kind 4 gives a media3 eight-byte
     * scratch for readVarint. Any other kind gives an ExoPlayer 2 eight-byte scratch for
     * readExoPlayer2Varint. Size starts at 0.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            3 -> data = arrayOfNulls<Any>(256)
            4 -> data = ParsableByteArray(8)
            else -> data = com.google.android.exoplayer2.util.ParsableByteArray(8)
        }
    }

    /**
     * Use this when data is supplied ready-made, such as an ArrayList for addChunk, a PendingCall
     * or a SessionPlayer. For chunks, size must equal the byte total already in the list.
     */
    constructor(data: Any?, size: Int) {
        this.data = data
        this.size = size
    }

    constructor()

    /**
     * Keeps size equal to the total bytes held so that toMessage can allocate the exact payload,
     * and always reports success.
     */
    override fun addChunk(chunk: ByteArray): Boolean {
        val chunksAsList = data as ArrayList<Any?>
        chunksAsList.add(chunk)
        size += chunk.size
        return true
    }

    override fun toMessage(): WebSocketMessage {
        // Joins the chunks in insertion order: chunks of 3 and 5 bytes give size 8 and land at
        // offsets 0 and 3.
        val payload = ByteArray(size)
        var position = 0
        val chunksAsList = data as ArrayList<*>
        val chunkCount = chunksAsList.size
        for (j in 0 until chunkCount) {
            val chunk = chunksAsList[j] as ByteArray
            chunk.copyInto(payload, position, 0, chunk.size)
            position += chunk.size
        }
        return WebSocketMessage(payload)
    }

    fun pop(): Any? {
        // An empty stack returns null instead of failing, and the slot it empties is cleared.
        return if (size > 0) {
            val lastIndex: Int = size - 1
            val items = data as Array<Any?>
            val result = items[lastIndex]
            items[lastIndex] = null
            size = size - 1
            result
        } else {
            null
        }
    }

    // Reads a variable-length integer whose length is given by the leading one bit of the first byte.
    @Throws(IOException::class)
    fun readVarint(input: ExtractorInput): Long {
        val scratch = data as ParsableByteArray
        var i = 0
        input.peekFully(scratch.data, 0, 1)
        val firstByte = scratch.data[0].toInt() and 0xff
        // An all-zero first byte has no length marker, so Long.MIN_VALUE is returned.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        // Counts leading zero bits to find how many bytes follow. For first byte 0x40 the loop
        // stops at mask 64 with one extra byte.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clears the marker bit and keeps the rest as the high bits of the value. The first byte
        // is nonzero, so at most seven extra bytes are peeked, which fits the eight-byte scratch.
        var value = firstByte and mask.inv()
        input.peekFully(scratch.data, 1, extraBytes)
        // Adds each following byte big-endian. i is incremented before indexing because index 0
        // holds the first byte.
        while (i < extraBytes) {
            val bytes = scratch.data
            i++
            value = (bytes[i].toInt() and 0xff) + (value shl 8)
        }
        // Adds this integer's full length, marker byte included, to size, so repeated calls add up
        // the bytes peeked.
        size = extraBytes + 1 + size
        return value.toLong()
    }

    override fun notifyCallCompleted(callback: MediaPlayer2.EventCallback) {
        // Passes the pending call's player, item and call type, with size as the last argument.
        val call = data as PendingCall
        callback.onCallCompleted(call.mediaPlayer, call.mediaItem, call.callType, size)
    }

    // Same as readVarint, for the ExoPlayer 2 extractor types.
    @Throws(IOException::class)
    fun readExoPlayer2Varint(input: com.google.android.exoplayer2.extractor.ExtractorInput): Long {
        val scratch = data as com.google.android.exoplayer2.util.ParsableByteArray
        var i = 0
        input.peekFully(scratch.data, 0, 1)
        val firstByte = scratch.data[0].toInt() and 0xff
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        var value = firstByte and mask.inv()
        input.peekFully(scratch.data, 1, extraBytes)
        while (i < extraBytes) {
            val bytes = scratch.data
            i++
            value = (bytes[i].toInt() and 0xff) + (value shl 8)
        }
        size = extraBytes + 1 + size
        return value.toLong()
    }

    fun push(item: Any?): Boolean {
        val items = data as Array<Any?>
        // Returns false once every slot is filled, so the stack never grows past its array.
        return if (size < items.size) {
            items[size] = item
            size = size + 1
            true
        } else {
            false
        }
    }

    @Throws(RemoteException::class)
    override fun sendStatus(callback: v2, seq: Int) {
        // Reads the playback position at the moment of the call and pairs it with the
        // elapsed-realtime clock and size.
        callback.k(seq, SystemClock.elapsedRealtime(), (data as SessionPlayer).currentPosition, size)
    }

    fun dotProduct(other: ByteChunkBuffer): Float {
        var result = 0f
        // Loops over this vector's size, so other needs at least as many entries. For [1, 2] and
        // [3, 4] the result is 11.
        for (i in 0 until size) {
            val left: Float = (data as Array<Float>)[i]
            result += (other.data as Array<Float>)[i] * left
        }
        return result
    }
}
