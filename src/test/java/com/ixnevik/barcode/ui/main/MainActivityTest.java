package com.ixnevik.barcode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;

import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.BaseApplication;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startOpensOnScanTabWithDatabaseReady() {
        MainActivity activity = startMainActivity();

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(DatabaseManager.getInstance().getRepository());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_scan, navigation.getSelectedItemId());
    }
}
