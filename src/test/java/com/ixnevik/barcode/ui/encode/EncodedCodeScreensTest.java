/*
 * Exercises the screens for codes the user creates: the details screen that shows a generated code
 * and can save, share or edit it, the created-code history list, and the edit form. Each details
 * test builds DetailsEnCodeActivity from an intent carrying a BarcodeResult under QR_ENCODE. It
 * then taps a button and checks one of these: the saved image file, the repository, a toast, a
 * dialog outcome or the started intent. Storage permissions are granted before every test so
 * saving a picture can write to external storage. repository is the store all checks read.
 */
package com.ixnevik.barcode.ui.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.storage.RealmRepository;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.history.create.CreatedQRHistoryActivity;
import com.ixnevik.barcode.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EncodedCodeScreensTest extends AppTestSupport {

    private RealmRepository repository;

    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        repository = DatabaseManager.getInstance().getRepository();
    }

    /**
     * Starts the details screen with code under the QR_ENCODE extra and runs it through setup. It
     * then drains pending main-thread work so the image and fields are filled before the caller
     * reads them.
     */
    private static DetailsEnCodeActivity open(BarcodeResult code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsEnCodeActivity.class);
        intent.putExtra("QR_ENCODE", code);
        DetailsEnCodeActivity activity = Robolectric.buildActivity(DetailsEnCodeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCodeAndSavesItsImageOnce() {
        // createRecord takes the raw text, a type name and the shown content. With QR_TEXT the
        // title becomes the plain-text label lbl_text.
        DetailsEnCodeActivity activity = open(CommonUtils.createRecord("Hello there", "QR_TEXT", "Hello there"));
        assertEquals(activity.getString(R.string.lbl_text), text(activity, R.id.tv_title_qr_encode));
        assertEquals("Hello there", text(activity, R.id.tv_qr_content_encode));
        assertFalse(text(activity, R.id.tv_qr_time_encode).isEmpty());
        assertNotNull(shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_qr_encode)).getDrawable()));

        click(activity.findViewById(R.id.btn_action_qr_save));
        // The file name joins raw text and type with nothing between. So Hello there with QR_TEXT
        // becomes Hello thereQR_TEXT.png in the QRCode folder under public pictures.
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCode/Hello thereQR_TEXT.png");
        assertTrue(png.exists());
        // Saving the image also stores the code as a created record found by its raw text.
        assertTrue(repository.existsRawText("Hello there"));

        // A second save is refused: a toast says the code exists and the store still holds exactly
        // one created code.
        click(activity.findViewById(R.id.btn_action_qr_save));
        assertEquals(activity.getString(R.string.lbl_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, repository.findCreatedSortedByDate().size());
    }

    @Test
    public void shareFallsBackToTheText() {
        DetailsEnCodeActivity activity = open(CommonUtils.createRecord("https://example.org", "QR_URL", "https://example.org"));
        click(activity.findViewById(R.id.btn_action_qr_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // No media store answers here, so the image has no content Uri and the text is shared.
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
        assertEquals("https://example.org", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void closingUnsavedAsksToSaveOrDiscard() {
        // The same unsaved telephone code is opened twice, to cover both ways out and both dialog
        // answers.
        DetailsEnCodeActivity activity = open(CommonUtils.createRecord("tel:+15550100", "QR_TELEPHONE", "+15550100"));
        click(activity.findViewById(R.id.btn_close_qr_encode));
        // The negative answer finishes without saving, so no created record holds the raw text
        // afterwards.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(repository.existsRawText("tel:+15550100"));

        activity = open(CommonUtils.createRecord("tel:+15550100", "QR_TELEPHONE", "+15550100"));
        // Back raises the same prompt as the close button; the positive answer saves the code
        // before finishing.
        activity.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(repository.existsRawText("tel:+15550100"));
    }

    /**
     * Builds an unsaved created code titled with its raw text, so rows in the created history show
     * the raw text as their title.
     */
    private static CreatedQRCode created(String rawText, String type) {
        CreatedQRCode code = new CreatedQRCode();
        code.realmSet$raw_text(rawText);
        code.realmSet$title(rawText);
        code.realmSet$type(type);
        return code;
    }

    @Test
    public void createdHistoryListsNewestFirstOpensAndDeletes() throws Exception {
        repository.saveCreated(created("first", "QR_TEXT"));
        // The short pauses keep the three saves apart in time, so newest-first order is well
        // defined: third, second, first.
        Thread.sleep(2);
        repository.saveCreated(created("second", "QR_TEXT"));
        Thread.sleep(2);
        repository.saveCreated(created("third", "QR_TEXT"));
        CreatedQRHistoryActivity activity = Robolectric.buildActivity(CreatedQRHistoryActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_created_qr_code);
        assertEquals("third", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title_item)).getText().toString());

        // Row 1 is second. Tapping it opens the details screen with a BarcodeResult that carries
        // the stored id, not only the text.
        click(list.getChildAt(1).findViewById(R.id.ll_details_item));
        BarcodeResult opened = (BarcodeResult) shadowOf(activity).getNextStartedActivity().getSerializableExtra("QR_ENCODE");
        assertEquals("second", opened.rawText);
        assertNotNull(opened.id);

        // swiped reveals row 0's delete icon. Confirming removes third from both the store and the
        // adapter, leaving 2 rows.
        click(swiped(list, 0).findViewById(R.id.iv_delete_item));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(repository.existsRawText("third"));
        assertEquals(2, list.getAdapter().getItemCount());

        // The delete-all button clears every created code once confirmed, and the empty-state view
        // becomes visible.
        click(activity.findViewById(R.id.btn_delete_created_qr));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, repository.findCreatedSortedByDate().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void editOpensTheMatchingFormPrefilledAndShowsTheNewCode() {
        repository.saveCreated(created("Old words", "QR_TEXT"));
        CreatedQRCode stored = repository.findCreatedSortedByDate().get(0);
        BarcodeResult code = CommonUtils.createRecord("Old words", "QR_TEXT", "Old words");
        // Copying the stored id into the BarcodeResult ties the details screen to the saved
        // record, which the edit below then updates.
        code.id = stored.realmGet$id();
        DetailsEnCodeActivity details = open(code);

        click(details.findViewById(R.id.btn_edit_qr_code));
        // The edit screen is started for a result, so its intent is taken from the for-result
        // queue and used to build EditCreatedQRActivity directly.
        Intent editIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        EditCreatedQRActivity edit = Robolectric.buildActivity(EditCreatedQRActivity.class, editIntent).setup().get();
        idle();
        TextView input = edit.findViewById(R.id.et_input_text);
        // The form opens prefilled with the stored text.
        assertEquals("Old words", input.getText().toString());
        input.setText("New words");
        click(edit.findViewById(R.id.iv_save_qr_code));

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The two activities are built separately, so the edit result is handed to the details
        // screen by hand, as a return from the edit screen would deliver it.
        shadowOf(details).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("New words", text(details, R.id.tv_qr_content_encode));
        // Exactly one created code remains and it holds the new text, so the edit replaced the old
        // record rather than adding a second one.
        List<CreatedQRCode> all = repository.findCreatedSortedByDate();
        assertEquals(1, all.size());
        assertEquals("New words", all.get(0).realmGet$raw_text());

        // A created text that no parser reads back, a bookmark without its address, opens the
        // edit screen with no form instead of crashing it.
        repository.saveCreated(created("MEBKM:URL:;", "QR_TEXT"));
        // The same intent is reused, with CREATED_QR_CODE_ID pointing at the record just saved,
        // taken as the first entry of the date-sorted list.
        editIntent.putExtra("CREATED_QR_CODE_ID", repository.findCreatedSortedByDate().get(0).realmGet$id());
        edit = Robolectric.buildActivity(EditCreatedQRActivity.class, editIntent).setup().get();
        assertNull(edit.currentFragment);
    }
}
