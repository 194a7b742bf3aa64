package com.lanmerex.TmExtApp.api.upload

import app.network.AppServerSignInTest
import app.theme.CyvoRoManager
import appserver.AppServer
import appserver.UploadRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.UserConfig
import java.io.File

/** A client log goes through the upload paths to the server storage, and its upload is reported. */
@RunWith(RobolectricTestRunner::class)
class HttpUploaderTest {
    @Test
    fun aLogFileIsStoredWhereTheUploadAuthorisationPoints() = runBlocking {
        AppServer.start()
        val me = AppServerSignInTest.signUp(UserConfig.selectedAccount, "+1 555 0302", "Linus")
        CyvoRoManager.clearAuth(UserConfig.selectedAccount)
        val log = File(RuntimeEnvironment.getApplication().cacheDir, "client.zip")
        log.writeBytes("log lines".toByteArray())

        val objectName = HttpUploader().uploadFile("lanmerex", "client.zip", "log", log.path, "log")

        assertEquals("log//android/lanmerex/client.zip", objectName)
        assertArrayEquals(log.readBytes(), UploadRoutes.objects["log/$objectName"])
        assertTrue(UploadRoutes.clientLogRequests.contains("${me.id} $objectName false"))
    }
}
