// Stand-in for the support library's CursorLoader (obfuscated name i): hands on to android.content.CursorLoader.
package android.support.v4.b;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

public class i extends CursorLoader implements l<Cursor> {

    public i(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
