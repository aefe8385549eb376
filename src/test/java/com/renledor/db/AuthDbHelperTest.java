/*
 * Checks that the authorization value lives in a single row: query gives an empty string when none
 * is stored, update changes only an existing row, and after a delete a fresh insert stores a value
 * again.
 */
package com.renledor.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthDbHelperTest {

    @Test
    public void theAuthorizationLivesInRowOne() {
        assertEquals("", AuthDbHelper.queryAuthorization());
        // update never creates the row
        assertEquals(0, AuthDbHelper.updateAuthorization("early"));
        assertEquals("", AuthDbHelper.queryAuthorization());

        // insertAuthorization returns the count of rows it wrote, one here.
        assertEquals(1, AuthDbHelper.insertAuthorization("Bearer a"));
        assertEquals("Bearer a", AuthDbHelper.queryAuthorization());

        assertEquals(1, AuthDbHelper.updateAuthorization("Bearer c"));
        assertEquals("Bearer c", AuthDbHelper.queryAuthorization());

        // deleteAuth reports one removed row here, then zero on the emptied table two lines below.
        assertEquals(1, AuthDbHelper.deleteAuth());
        assertEquals("", AuthDbHelper.queryAuthorization());
        assertEquals(0, AuthDbHelper.deleteAuth());
        // the next login stores into row 1 again
        assertEquals(1, AuthDbHelper.insertAuthorization("Bearer d"));
        assertEquals("Bearer d", AuthDbHelper.queryAuthorization());
    }
}
