/*
 * Data access over one Realm instance supplied by DatabaseManager, covering scanned records
 * (QREntity), created codes and searched products. Every write runs inside executeTransaction on
 * that instance, and reads return live RealmResults or the first match. The save methods assign a
 * generated id when the id is empty and stamp created with the current time before
 * copyToRealmOrUpdate, so saving an object whose id already exists overwrites that row. Realm
 * instances are confined to the thread that opened them, so these calls belong on that thread.
 */
package com.ixnevik.barcode.storage;

import android.content.Context;

import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.util.CommonUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmRepository {
    private final Context context;
    private final Realm realm;

    public RealmRepository(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public void saveRecord(final QREntity qrEntity) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // An empty id marks a new record, while a non-empty id overwrites the stored row
                // with that primary key.
                if (qrEntity.realmGet$id().isEmpty()) {
                    qrEntity.realmSet$id(CommonUtils.generateUniqueId());
                }
                // created is reset on every save, so a re-saved record moves to the top of the
                // newest-first lists.
                qrEntity.realmSet$created(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(qrEntity);
            }
        });
    }

    public void deleteRecord(final QREntity qrEntity) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                qrEntity.removeAllChangeListeners();
                // deleteFromRealm works only on an object managed by a Realm, so the caller must
                // pass a record obtained from queries on this repository.
                qrEntity.deleteFromRealm();
            }
        });
    }

    public void deleteRecordById(final String id) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The lookup runs inside the transaction, so an unknown id simply deletes nothing.
                QREntity qrEntity = findRecordById(id);
                if (qrEntity != null) {
                    qrEntity.deleteFromRealm();
                }
            }
        });
    }

    public void deleteAllRecords() {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every QREntity row matched by the query is removed in a single commit.
                RealmResults<QREntity> results = findAllRecords();
                if (results != null) {
                    results.deleteAllFromRealm();
                }
            }
        });
    }

    public void setRecordFavorite(final String id, final boolean favorite) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // An unknown id leaves everything unchanged.
                QREntity entity = findRecordById(id);
                if (entity != null) {
                    entity.realmSet$favorite(favorite);
                    realm.copyToRealmOrUpdate(entity);
                }
            }
        });
    }

    public QREntity findRecordById(String id) {
        // The query returns null when no record has this id.
        return this.realm.where(QREntity.class).equalTo("id", id).findFirst();
    }

    public RealmResults<QREntity> findRecordsSortedByDate() {
        // created holds epoch milliseconds, so descending order puts the newest records first.
        return this.realm.where(QREntity.class).findAllSorted("created", Sort.DESCENDING);
    }

    public RealmResults<QREntity> findRecordsSortedByType() {
        // Types are compared as strings, in ascending order.
        return this.realm.where(QREntity.class).findAllSorted("type", Sort.ASCENDING);
    }

    public RealmResults<QREntity> findAllRecords() {
        return this.realm.where(QREntity.class).findAll();
    }

    public RealmResults<QREntity> findFavoriteRecordsSortedByDate() {
        return this.realm.where(QREntity.class).equalTo("favorite", true).findAllSorted("created", Sort.DESCENDING);
    }

    public RealmResults<QREntity> findFavoriteRecordsSortedByType() {
        return this.realm.where(QREntity.class).equalTo("favorite", true).findAllSorted("type", Sort.ASCENDING);
    }

    public RealmResults<CreatedQRCode> findCreatedSortedByDate() {
        return this.realm.where(CreatedQRCode.class).findAllSorted("created", Sort.DESCENDING);
    }

    public boolean existsRawText(String text) {
        // The method returns true when any created code has exactly this raw text, which gives
        // callers a duplicate check before saving.
        return this.realm.where(CreatedQRCode.class).equalTo("raw_text", text).findFirst() != null;
    }

    public void saveCreated(final CreatedQRCode qrCode) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (qrCode.realmGet$id().isEmpty()) {
                    qrCode.realmSet$id(CommonUtils.generateUniqueId());
                }
                // Only created is restamped on save, and updated keeps whatever value the object
                // carried.
                qrCode.realmSet$created(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(qrCode);
            }
        });
    }

    public void deleteCreated(final CreatedQRCode qrCode) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                qrCode.removeAllChangeListeners();
                qrCode.deleteFromRealm();
            }
        });
    }

    public CreatedQRCode findCreatedById(String id) {
        return this.realm.where(CreatedQRCode.class).equalTo("id", id).findFirst();
    }

    public void deleteAllCreated() {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The date-sorted query serves here only to select every created code, since order
                // does not matter for deletion.
                RealmResults<CreatedQRCode> results = RealmRepository.this.findCreatedSortedByDate();
                if (results != null) {
                    results.deleteAllFromRealm();
                }
            }
        });
    }

    public void saveProduct(final SearchProduct product) {
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Fall back to the barcode as the primary key.
                    if (product.realmGet$product_id().isEmpty()) {
                        product.realmSet$product_id(product.realmGet$barcode());
                    }
                    realm.copyToRealmOrUpdate(product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public SearchProduct findProductById(String id) {
        // The lookup returns null when no product has this id, including a product stored under
        // its barcode when a different id is passed.
        return this.realm.where(SearchProduct.class).equalTo("product_id", id).findFirst();
    }
}
