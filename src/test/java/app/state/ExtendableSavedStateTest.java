/*
 * Round-trips ExtendableSavedState through a Parcel. It writes a state whose super-state bundle
 * holds "scroll" 42 and whose states map holds two bundles, rewinds, reads it back through
 * CREATOR, and compares the super state and each entry by position.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    private static Bundle bundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    @Test
    public void survivesAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(bundle("scroll", 42));
        state.states.put("first", bundle("first", 1));
        state.states.put("second", bundle("second", 2));

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so reading would find nothing
        // without this rewind.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);

        assertEquals(42, ((Bundle) read.getSuperState()).getInt("scroll"));
        assertEquals(2, read.states.size());
        // Keys and values are compared index by index, so reading must also keep the order of the
        // entries.
        for (int i = 0; i < 2; i++) {
            String key = state.states.keyAt(i);
            assertEquals(key, read.states.keyAt(i));
            assertEquals(state.states.valueAt(i).getInt(key), read.states.valueAt(i).getInt(key));
        }
    }
}
