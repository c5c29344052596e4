/*
 * Maps TERM_PART rows to and from TermPart entities for greenDAO's AbstractDao; each row has
 * twelve columns of text, integer and boolean values keyed by _id. bindValues writes an entity
 * into a prepared statement, and readKey and the two readEntity methods read a cursor row starting
 * at a given offset. updateKeyAfterInsert stores the new row id in the entity. Column order is
 * fixed by the Property ordinals and must agree across createTable, bindValues and both readEntity
 * methods. The DAO defines no relation queries of its own.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TERM_PART".
*/
public class TermPartDao extends AbstractDao<TermPart, Long> {

    public static final String TABLENAME = "TERM_PART";

    /**
     * Properties of entity TermPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the column positions the cursor readers use. bindValues uses the
         * same order shifted by one, since statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrevedescrizioneValue = new Property(1, String.class, "brevedescrizioneValue", false, "BREVEDESCRIZIONE_VALUE");
        public final static Property TaxonomyId = new Property(2, Long.class, "taxonomyId", false, "TAXONOMY_ID");
        public final static Property Count = new Property(3, Long.class, "count", false, "COUNT");
        public final static Property FullPath = new Property(4, String.class, "fullPath", false, "FULL_PATH");
        public final static Property AutoroutePartDisplayAlias = new Property(5, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property Weight = new Property(6, Long.class, "weight", false, "WEIGHT");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        /**
         * A Boolean property kept in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property Selectable = new Property(8, Boolean.class, "selectable", false, "SELECTABLE");
        public final static Property ContainerTaxonomyId = new Property(9, Long.class, "containerTaxonomyId", false, "CONTAINER_TAXONOMY_ID");
        public final static Property TipoUnivocoEnumerationFieldId = new Property(10, Long.class, "tipoUnivocoEnumerationFieldId", false, "TIPO_UNIVOCO_ENUMERATION_FIELD_ID");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
    };

    /**
     * Given to each attached TermPart. It is null if only the DaoConfig constructor was used.
     */
    private DaoSession daoSession;


    public TermPartDao(DaoConfig config) {
        super(config);
    }
    
    public TermPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long and Boolean become INTEGER, and String becomes
        // TEXT. With ifNotExists false, creating over an existing table makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "'TERM_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BREVEDESCRIZIONE_VALUE' TEXT," + // 1: brevedescrizioneValue
                "'TAXONOMY_ID' INTEGER," + // 2: taxonomyId
                "'COUNT' INTEGER," + // 3: count
                "'FULL_PATH' TEXT," + // 4: fullPath
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 5: autoroutePartDisplayAlias
                "'WEIGHT' INTEGER," + // 6: weight
                "'PATH' TEXT," + // 7: path
                "'SELECTABLE' INTEGER," + // 8: selectable
                "'CONTAINER_TAXONOMY_ID' INTEGER," + // 9: containerTaxonomyId
                "'TIPO_UNIVOCO_ENUMERATION_FIELD_ID' INTEGER," + // 10: tipoUnivocoEnumerationFieldId
                "'NAME' TEXT);"); // 11: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TERM_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TermPart entity) {
        // Clearing first keeps values from the previous entity out of this reused statement. Each
        // null field below is skipped and so stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String brevedescrizioneValue = entity.getBrevedescrizioneValue();
        if (brevedescrizioneValue != null) {
            stmt.bindString(2, brevedescrizioneValue);
        }
 
        Long taxonomyId = entity.getTaxonomyId();
        if (taxonomyId != null) {
            stmt.bindLong(3, taxonomyId);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);
        }
 
        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(5, fullPath);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(6, autoroutePartDisplayAlias);
        }
 
        Long weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(7, weight);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
 
        Boolean selectable = entity.getSelectable();
        if (selectable != null) {
            // true is written as 1 and false as 0. A null selectable leaves parameter 9 unbound,
            // so the column is NULL.
            stmt.bindLong(9, selectable ? 1L: 0L);
        }
 
        Long containerTaxonomyId = entity.getContainerTaxonomyId();
        if (containerTaxonomyId != null) {
            stmt.bindLong(10, containerTaxonomyId);
        }
 
        Long tipoUnivocoEnumerationFieldId = entity.getTipoUnivocoEnumerationFieldId();
        if (tipoUnivocoEnumerationFieldId != null) {
            stmt.bindLong(11, tipoUnivocoEnumerationFieldId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
    }

    @Override
    protected void attachEntity(TermPart entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns: with offset 3, _id is read from
        // cursor column 3 and NAME from column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TermPart readEntity(Cursor cursor, int offset) {
        // The argument order must match the TermPart constructor and the column order. Each NULL
        // column becomes null rather than 0, false or an empty string.
        TermPart entity = new TermPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brevedescrizioneValue
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // taxonomyId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fullPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoroutePartDisplayAlias
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // weight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // selectable
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // containerTaxonomyId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // tipoUnivocoEnumerationFieldId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TermPart entity, int offset) {
        // Updates every field in place, setting null for NULL columns, so no old value survives a
        // refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrevedescrizioneValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaxonomyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFullPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero value reads as true, so a stored 2 gives true, 0 gives false and NULL gives
        // null.
        entity.setSelectable(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setContainerTaxonomyId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTipoUnivocoEnumerationFieldId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TermPart entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so is the row id; the rowId from the insert becomes the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TermPart entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that existing TermPart rows can be updated, not only inserted.
        return true;
    }
    
}
