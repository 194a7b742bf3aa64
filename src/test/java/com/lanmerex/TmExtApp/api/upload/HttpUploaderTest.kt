package com.lanmerex.TmExtApp.api.upload

import appserver.AppServer
import appserver.ConfigRoutes
import appserver.UploadRoutes
import com.google.gson.JsonParser
import com.lanmerex.Screens
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream

/** A log window in the user's profile has the app upload the day's client log, zipped, and report it. */
@RunWith(RobolectricTestRunner::class)
class HttpUploaderTest {
    @Test
    fun theProfilesLogWindowUploadsTheDaysLog() {
        AppServer.start()
        val me = Screens.signUpElsewhere(7_000_302L, "15550003021", "Linus")
        val now = System.currentTimeMillis() / 1000
        ConfigRoutes.profile(me).add("logInfo", JsonParser.parseString("{\"collectLogSt\":${now - 3600},\"collectLogEt\":${now + 3600}}"))
        Screens.signedIn("15550003021")

        assertTrue(Screens.settleUntil { UploadRoutes.clientLogRequests.any { it.startsWith("$me ") } })
        val objectName = UploadRoutes.clientLogRequests.first { it.startsWith("$me ") }.split(" ")[1]
        val zip = ZipInputStream(ByteArrayInputStream(UploadRoutes.objects["log/$objectName"]))
        val today = "lanmerex-log-" + SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) + ".txt"
        assertTrue(generateSequence { zip.nextEntry }.any { it.name.endsWith(today) })
    }

    @Test
    fun anUploadFailureIsMadeWithoutAMessage() {
        for (failure in listOf(NetworkException(), ServerException(), ResourceDamageException(), ResourceFormatException(), ResourceNotFoundException())) {
            assertNull(failure.message)
        }
    }
}
