/*
 * Maps Taxonomy entities to and from an eight-column SQLite table through the greenDAO AbstractDao
 * base class. The Properties ordinals, the column order in createTable, the 1-based bind positions
 * in bindValues and the cursor offsets in both readEntity methods all follow one order, so a
 * column added or moved must change in every one of them. Writes go through bindValues, reads
 * through readKey and readEntity, and updateKeyAfterInsert writes a new row id back into the
 * entity. Entities this DAO attaches receive the session held in daoSession.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TAXONOMY".
*/
public class TaxonomyDao extends AbstractDao<Taxonomy, Long> {

    public static final String TABLENAME = "TAXONOMY";

    /**
     * Properties of entity Taxonomy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the "_id" column; each ordinal here equals the
         * cursor offset used in readEntity and is one less than the bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaxonomyPartTermTypeName = new Property(1, String.class, "taxonomyPartTermTypeName", false, "TAXONOMY_PART_TERM_TYPE_NAME");
        public final static Property TaxonomyPartAutoroutePartDisplayAlias = new Property(2, String.class, "taxonomyPartAutoroutePartDisplayAlias", false, "TAXONOMY_PART_AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property TitlePartTitle = new Property(4, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        /**
         * Stored in an INTEGER column holding 1 or 0, not as text.
         */
        public final static Property TaxonomyPartIsInternal = new Property(5, Boolean.class, "taxonomyPartIsInternal", false, "TAXONOMY_PART_IS_INTERNAL");
        public final static Property AutoroutePartDisplayAlias = new Property(6, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property TaxonomyPartName = new Property(7, String.class, "taxonomyPartName", false, "TAXONOMY_PART_NAME");
    };

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public TaxonomyDao(DaoConfig config) {
        super(config);
    }
    
    public TaxonomyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TAXONOMY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TAXONOMY_PART_TERM_TYPE_NAME' TEXT," + // 1: taxonomyPartTermTypeName
                "'TAXONOMY_PART_AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 2: taxonomyPartAutoroutePartDisplayAlias
                "'CONTENT_TYPE' TEXT," + // 3: contentType
                "'TITLE_PART_TITLE' TEXT," + // 4: titlePartTitle
                "'TAXONOMY_PART_IS_INTERNAL' INTEGER," + // 5: taxonomyPartIsInternal
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 6: autoroutePartDisplayAlias
                "'TAXONOMY_PART_NAME' TEXT);"); // 7: taxonomyPartName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TAXONOMY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Taxonomy entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in that position instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY
        // and assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taxonomyPartTermTypeName = entity.getTaxonomyPartTermTypeName();
        if (taxonomyPartTermTypeName != null) {
            stmt.bindString(2, taxonomyPartTermTypeName);
        }
 
        String taxonomyPartAutoroutePartDisplayAlias = entity.getTaxonomyPartAutoroutePartDisplayAlias();
        if (taxonomyPartAutoroutePartDisplayAlias != null) {
            stmt.bindString(3, taxonomyPartAutoroutePartDisplayAlias);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(5, titlePartTitle);
        }
 
        Boolean taxonomyPartIsInternal = entity.getTaxonomyPartIsInternal();
        if (taxonomyPartIsInternal != null) {
            // True binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(6, taxonomyPartIsInternal ? 1L: 0L);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(7, autoroutePartDisplayAlias);
        }
 
        String taxonomyPartName = entity.getTaxonomyPartName();
        if (taxonomyPartName != null) {
            stmt.bindString(8, taxonomyPartName);
        }
    }

    @Override
    protected void attachEntity(Taxonomy entity) {
        super.attachEntity(entity);
        // Gives the entity the same session this DAO was built with, or null if it was built
        // without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row slice that starts at offset, so with offset
        // 3 the id is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Taxonomy readEntity(Cursor cursor, int offset) {
        // Each column is checked for SQL NULL first, so null columns become null fields rather
        // than 0 or false; for example, with offset 2 the boolean is read from column 7, where 0
        // becomes false and 1 becomes true.
        Taxonomy entity = new Taxonomy(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taxonomyPartTermTypeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taxonomyPartAutoroutePartDisplayAlias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // titlePartTitle
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // taxonomyPartIsInternal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // autoroutePartDisplayAlias
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // taxonomyPartName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Taxonomy entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity, but overwrites the fields of
        // an existing instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaxonomyPartTermTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaxonomyPartAutoroutePartDisplayAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitlePartTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaxonomyPartIsInternal(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaxonomyPartName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Taxonomy entity, long rowId) {
        // The row id SQLite assigned is copied into the entity and also returned as its key, so an
        // entity inserted with a null id holds the generated one afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Taxonomy entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows of this table.
        return true;
    }
    
}
