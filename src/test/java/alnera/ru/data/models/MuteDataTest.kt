package alnera.ru.data.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The mute-mode answer is read by the generated Moshi adapter, which refuses an answer without a required field. */
class MuteDataTest {
    private val adapter = Moshi.Builder().build().adapter(MuteData::class.java)

    @Test
    fun readsMuteModeAnswer() {
        val data = adapter.fromJson("""{"data":{"mute_status":1,"days":3,"repeat":false}}""")!!
        assertEquals(MuteMoreData(muteStatus = 1, days = 3, repeat = false), data.data)
    }

    @Test(expected = JsonDataException::class)
    fun refusesAnswerWithoutDays() {
        adapter.fromJson("""{"data":{"mute_status":1,"repeat":true}}""")
    }
}
