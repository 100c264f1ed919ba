/*
 * Stand-in for LitePal's LitePalSupport (no registry here serves it): save() writes the model as a
 * row of its class's table and sets its "id" field to the row id.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            long rowId = LitePal.getDatabase().insert(LitePal.table(getClass()), null, values);
            if (idField != null && rowId != -1) {
                idField.set(this, idField.getType() == int.class || idField.getType() == Integer.class ? (Object) (int) rowId : rowId);
            }
            return rowId != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
