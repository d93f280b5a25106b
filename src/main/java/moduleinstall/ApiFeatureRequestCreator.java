/*
 * Rebuilds an ApiFeatureRequest from a parcel. It reads the object header to find where its data
 * ends, then loops over field headers until that position, storing each recognized field by id and
 * skipping the rest. After the bounds check it passes the collected values to the
 * ApiFeatureRequest constructor in its own argument order.
 */
package moduleinstall;

import common.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator<ApiFeatureRequest> {
    @Override
    public final ApiFeatureRequest createFromParcel(Parcel parcel) {
        // end is the data position at which this object's fields stop, and the loop runs until the
        // parcel reaches it.
        int end = ParcelReader.readHeader(parcel);
        // Fields missing from the parcel keep these defaults: null strings and list, and false.
        String firstString = null;
        String secondString = null;
        ArrayList features = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readInt) {
                case 1:
                    features = ParcelReader.readTypedList(parcel, readInt, Feature.CREATOR);
                    break;
                case 2:
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    firstString = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    secondString = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still parse.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading finished exactly at end before the object is built.
        ParcelReader.checkEnd(parcel, end);
        // Argument order differs from field ids: list (1), flag (2), then the strings from ids 3
        // and 4.
        return new ApiFeatureRequest(features, flag, firstString, secondString);
    }

    @Override
    public final ApiFeatureRequest[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
