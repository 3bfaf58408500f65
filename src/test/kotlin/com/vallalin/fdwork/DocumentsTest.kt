/*
 * Drives MainActivity under Robolectric against the firm API stub to check attachment uploads and
 * document downloads. Each test opens the Cases tab, reaches the create form or a case's detail,
 * answers the activity's pending picker or camera request through Robolectric shadows, and then
 * checks the stub's file store and its stored records. Uploads are judged by the stub's `files`
 * map and the form rows' retry text and progress bars. The download test runs the started
 * ServiceDownload by hand, then pumps the main looper until the view intent appears.
 */
package com.vallalin.fdwork

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.action.DocumentUtils
import com.vallalin.fdwork.services.ServiceDownload
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Documents: a form's attachment field uploads the picked files; a record's document downloads and opens. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * Every test method starts logged in as the "lawyer" account, whose token the stub issues.
     */
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule runs first, so the stub is started and its address is in preferences before
     * the compose rule launches the activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** FileProvider keeps the roots it resolved for the first test's data directories: each test has its own. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Scrolls before clicking, because the node can lie below the small test screen.
     */
    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performScrollTo().performClick()

    /** The attachment field's upload sheet, and its [choice]. */
    private fun uploadBy(choice: String) {
        click("Upload")
        compose.waitForText(choice)
        // The choice is tapped only once the sheet shows it, and the idle wait lets the launch it
        // causes be recorded before pickFile reads it.
        compose.onNodeWithText(choice, useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    private fun openCases() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Cases")
        compose.waitForText("Harbour Bank loan review")
    }

    private fun openCreateForm() {
        openCases()
        compose.onNodeWithContentDescription("Create", useUnmergedTree = true).performClick()
        // The tests treat an enabled Submit as the form being loaded and ready to fill.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A file the document picker hands back, as a content uri of the app's file provider. */
    private fun pickFile(name: String, text: String): File {
        // The file is written before it is handed back because the upload reads its bytes through
        // the uri, so later rewrites change what a retry sends.
        val file = File(compose.activity.filesDir, name).apply { writeText(text) }
        val uri = FileProvider.getUriForFile(compose.activity, "com.vallalin.fdwork.FileProvider", file)
        // Pops the intent that the upload choice started; checking GET_CONTENT confirms that a
        // document picker was asked for.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // RESULT_OK with the uri as data is what the activity's result handler receives as the
        // picked file.
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        return file
    }

    /** The rows are done: none uploading (its progress shown) nor failed. */
    private fun waitUploaded() = compose.waitUntil(20_000) {
        // Both must hold at once: no row offers a retry, and no node anywhere has a progress
        // range.
        !compose.shown("Upload again") &&
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    private fun storedAttachments() = api.stub.records["casematter"]!!.last()["attachments"] as List<Map<String, Any?>>

    @Test
    fun aPickedFileIsUploadedListedAndSubmittedWithTheRecord() {
        openCreateForm()
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextInput("Delta shipping claim")
        uploadBy("Choose file")
        pickFile("brief.pdf", "Statement of claim")
        // Listed at once, uploaded to the server's store
        compose.waitForText("brief.pdf")
        // Exactly one entry means the picked file reached the stub's store once.
        compose.waitUntil(20_000) { api.stub.files.size == 1 }
        waitUploaded()
        val stored = api.stub.files.values.single()
        // Comparing the bytes shows the content itself was sent, read through the uri.
        assertEquals("Statement of claim", String(stored["bytes"] as ByteArray))
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitUntil(20_000) { compose.backOnTheList() }
        // The submitted record keeps the stub's file id paired with the picked name.
        assertEquals(listOf(stored["id"] to "brief.pdf"), storedAttachments().map { it["id"] to it["name"] })
    }

    @Test
    fun aFailedUploadIsRetried() {
        openCreateForm()
        uploadBy("Choose image")
        // The server refuses an empty file
        val file = pickFile("scan.jpg", "")
        compose.waitForText("Upload again")
        // The refused upload left the stub's store empty.
        assertTrue(api.stub.files.isEmpty())
        // Once the file has its text, uploading again stores it
        file.writeText("Scanned receipt")
        // The retry reads the rewritten file again through the same uri.
        click("Upload again")
        compose.waitUntil(20_000) { api.stub.files.size == 1 }
        waitUploaded()
        assertEquals("Scanned receipt", String(api.stub.files.values.single()["bytes"] as ByteArray))
    }

    @Test
    fun aPhotoTakenWithTheCameraIsUploaded() {
        openCreateForm()
        // The user has allowed the camera
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        uploadBy("Take photo")
        val camera = shadowOf(compose.activity).nextStartedActivityForResult
        // The camera's request must be an image capture; its output uri is where the photo is
        // expected.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes the photo where it was asked to
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        compose.activity.contentResolver.openOutputStream(output)!!.use { it.write("JPEG photo".toByteArray()) }
        // No result data is passed, since the photo lies at the output uri the app chose.
        shadowOf(compose.activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The row shows this fixed name, whatever the picked photo was.
        compose.waitForText("tempPhotoTake.jpg")
        compose.waitUntil(20_000) { api.stub.files.size == 1 }
        waitUploaded()
        assertEquals("JPEG photo", String(api.stub.files.values.single()["bytes"] as ByteArray))
    }

    @Test
    fun aRecordsDocumentIsDownloadedWithItsNotificationAndOpened() {
        // A case whose document the server holds
        val app = compose.activity.application
        val fileId = "doc-1"
        // The key "k1" reappears in the download link rebuilt for getDownloadFile below.
        api.stub.files[fileId] = mutableMapOf("id" to fileId, "name" to "opinion.pdf", "extension" to "pdf", "account" to "lawyer",
            "key" to "k1", "bytes" to "Legal opinion".toByteArray())
        val case = api.stub.records["casematter"]!!.first { it["caseName"] == "Harbour Bank loan review" }
        case["attachments"] = listOf(mapOf("id" to fileId, "name" to "opinion.pdf", "extension" to "pdf"))
        openCases()
        compose.onNodeWithText("Harbour Bank loan review", useUnmergedTree = true).performClick()
        // The documents come after the case's fields
        compose.waitForText("Creation time")
        compose.waitUntil(20_000) {
            runCatching { compose.pageList().performScrollToNode(hasText("opinion.pdf")) }.isSuccess
        }
        // The user allows the download's notification
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click("opinion.pdf")
        compose.waitForIdle()
        // Tapping the document starts ServiceDownload, whose intent this pops off the
        // application's started services.
        val started = shadowOf(app).nextStartedService
        assertEquals(ServiceDownload::class.java.name, started.component!!.className)
        // The service runs the download: the link from the server, then the file into the app's files
        val service = Robolectric.buildService(ServiceDownload::class.java, started).create().startCommand(0, 1).get()
        // The viewer intent comes only after the service's work finishes on the main thread.
        val opened = waitFor { shadowOf(app).nextStartedActivity }
        // The path is rebuilt from the stub's url, the file's id and key, and the ".pdf" suffix,
        // so reading it checks where the bytes landed.
        val saved = DocumentUtils.getDownloadFile(service, api.stub.url() + "files/$fileId?key=k1", ".pdf")
        assertEquals("Legal opinion", saved.readText())
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The viewer is given the provider uri of the saved file.
        assertEquals(FileProvider.getUriForFile(app, "com.vallalin.fdwork.FileProvider", saved), opened.data)
        // `single()` also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("opinion.pdf", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Completed", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
    }

    /** Runs the main looper until [value] gives something (the service's work ends on the main thread). */
    private fun <T> waitFor(value: () -> T?): T {
        // Polls for up to 20 seconds, 50 ms apart.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper so that work posted there can finish.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // Fails the test instead of letting it hang.
        throw AssertionError("timed out")
    }
}
