/*
 * Exercises the Realm repository through the instance the app's database manager opens. Tests save
 * scanned records, created codes and products, then read them back by id, by order and by
 * favourite flag. Each test starts from a fresh manager, because the base class closes it after
 * every test.
 */
package com.ixnevik.barcode.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRText;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.data2.SearchProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest extends AppTestSupport {

    /**
     * Set before each test from DatabaseManager, the same path the app uses to reach it.
     */
    private RealmRepository repository;

    @Before
    public void openAsTheAppDoes() {
        repository = DatabaseManager.getInstance().getRepository();
    }

    /**
     * Builds an entity whose title equals its text and attaches a QRText with the same text, then
     * saves it. The object passed in is returned, and the tests read the id that saveRecord gave
     * it.
     */
    private QREntity record(String type, String text) {
        QREntity entity = new QREntity();
        entity.realmSet$type(type);
        entity.realmSet$title(text);
        QRText qrText = new QRText();
        qrText.realmSet$text(text);
        entity.realmSet$qrText(qrText);
        repository.saveRecord(entity);
        return entity;
    }

    /**
     * Joins titles with single spaces and trims the last one. For example, three records give
     * "c-mail a-text b-url".
     */
    private static String titles(List<QREntity> records) {
        StringBuilder sb = new StringBuilder();
        for (QREntity r : records) sb.append(r.realmGet$title()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void recordsAreSavedFoundSortedFavouritedAndDeleted() throws Exception {
        // The 2 ms sleeps give each record a distinct save time, so time, not a tie, decides the
        // newest-first order.
        QREntity first = record("QR_URL", "b-url");
        Thread.sleep(2);
        QREntity second = record("QR_TEXT", "a-text");
        Thread.sleep(2);
        record("QR_EMAIL", "c-mail");

        assertFalse(first.realmGet$id().isEmpty());
        assertEquals("b-url", repository.findRecordById(first.realmGet$id()).realmGet$title());
        assertNull(repository.findRecordById("missing"));
        // Newest first: c-mail was saved last and b-url first.
        assertEquals("c-mail a-text b-url", titles(repository.findRecordsSortedByDate()));
        // Sorted by type the order is the same, since QR_EMAIL, QR_TEXT, QR_URL is alphabetical.
        assertEquals("c-mail a-text b-url", titles(repository.findRecordsSortedByType()));

        // The results are taken before the flag is set and checked after. This shows the
        // RealmResults is live and picks up the change.
        RealmResults<QREntity> favourites = repository.findFavoriteRecordsSortedByDate();
        repository.setRecordFavorite(second.realmGet$id(), true);
        assertEquals("a-text", titles(favourites));

        // The record is fetched again from the repository and that managed copy is deleted.
        repository.deleteRecord(repository.findRecordById(first.realmGet$id()));
        assertEquals("c-mail a-text", titles(repository.findRecordsSortedByDate()));
        repository.deleteAllRecords();
        assertEquals(0, repository.findAllRecords().size());
    }

    @Test
    public void savingAgainUnderTheSameIdReplacesTheRecord() {
        // Re-saving the same object with a changed title keeps its id. saveRecord must therefore
        // update rather than add, leaving one row titled "new".
        QREntity entity = record("QR_TEXT", "old");
        entity.realmSet$title("new");
        repository.saveRecord(entity);
        assertEquals(1, repository.findAllRecords().size());
        assertEquals("new", repository.findAllRecords().get(0).realmGet$title());
    }

    @Test
    public void createdCodesAreMatchedByExactRawText() {
        CreatedQRCode code = new CreatedQRCode();
        code.realmSet$type("QR_TEXT");
        code.realmSet$raw_text("Hello");
        repository.saveCreated(code);

        assertFalse(code.realmGet$id().isEmpty());
        // saveCreated fills in created with a positive time as well as an id.
        assertTrue(code.realmGet$created() > 0);
        assertTrue(repository.existsRawText("Hello"));
        // Lower-case "hello" is not found, so matching is case sensitive.
        assertFalse(repository.existsRawText("hello"));
        // Looking up by the generated id returns a record equal to the saved object.
        assertEquals(code, repository.findCreatedById(code.realmGet$id()));
    }

    @Test
    public void productWithoutIdIsKeptUnderItsBarcode() {
        // No product_id is set. The lookup by barcode below shows that the barcode then serves as
        // the id.
        SearchProduct product = new SearchProduct();
        product.realmSet$barcode("4006381333931");
        product.realmSet$name("Pen");
        repository.saveProduct(product);

        assertEquals("Pen", repository.findProductById("4006381333931").realmGet$name());
    }
}
