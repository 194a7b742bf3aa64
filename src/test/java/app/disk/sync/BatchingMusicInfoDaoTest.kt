package app.disk.sync

import com.lanmerex.music.dao.MusicInfoDao
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The music store takes its list arguments in batches of at most 100 (SQLite's bound-argument
 * limit), and a failed batch read fails the whole read.
 */
class BatchingMusicInfoDaoTest {

    /** A DAO that records each call's list argument (copied: the wrapper reuses its buffer). */
    private fun recordingDao(calls: MutableList<Pair<String, List<Any?>>>, answer: (List<Any?>) -> List<String>?): MusicInfoDao {
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MusicInfoDao::class.java)) { _, method, args ->
            val list = args?.filterIsInstance<List<Any?>>()?.firstOrNull()?.toList() ?: emptyList()
            calls += method.name to list
            if (method.name == "getAllMessageData") answer(list) else null
        } as MusicInfoDao
    }

    @Test
    fun listArgumentsGoInBatchesOfAHundred() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val dao = BatchingMusicInfoDao(recordingDao(calls) { ids -> ids.map { "m$it" } })
        val ids = (1..250).map { it.toString() }

        dao.deleteByFidsUnderParentFid("folder", ids)
        assertEquals(listOf(100, 100, 50), calls.map { it.second.size })
        assertEquals(ids, calls.flatMap { it.second })

        calls.clear()
        assertEquals(ids.map { "m$it" }, dao.getAllMessageData(ids))
        assertEquals(3, calls.size)

        calls.clear()
        dao.updateCt(ids.take(99), 5L)
        assertEquals(1, calls.size)
    }

    @Test
    fun aFailedBatchReadFailsTheWholeRead() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val dao = BatchingMusicInfoDao(recordingDao(calls) { ids -> if (ids.contains("150")) null else ids.map { "m$it" } })
        assertNull(dao.getAllMessageData((1..250).map { it.toString() }))
        assertEquals(3, calls.size)
    }
}
