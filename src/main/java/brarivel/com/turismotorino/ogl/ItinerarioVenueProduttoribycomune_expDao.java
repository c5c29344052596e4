/*
 * Persists a second set of link rows between itineraries and venues, each with a sort position, in
 * ITINERARIO_VENUE_PRODUTTORIBYCOMUNE_EXP using greenDAO's AbstractDao. Statements are filled by
 * bindValues and rows are read back by readKey and readEntity. The column order, the Properties
 * ordinals, the bind indexes and the cursor offsets must all agree. attachEntity passes this DAO's
 * session to each entity, and updateKeyAfterInsert writes the generated row id back. Two cached
 * queries list the rows for one itinerary, sorted by SORT_ORDER, or for one venue.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "ITINERARIO_VENUE_PRODUTTORIBYCOMUNE_EXP".
*/
public class ItinerarioVenueProduttoribycomune_expDao extends AbstractDao<ItinerarioVenueProduttoribycomune_exp, Long> {

    /**
     * The table name is also hard-coded in createTable and dropTable and must be kept in step with
     * this constant.
     */
    public static final String TABLENAME = "ITINERARIO_VENUE_PRODUTTORIBYCOMUNE_EXP";

    /**
     * Properties of entity ItinerarioVenueProduttoribycomune_exp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the cursor offset in readEntity and is one less than the
         * SQLiteStatement index in bindValues. Inserting a property means shifting all four.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ItinerarioRefId = new Property(2, Long.class, "ItinerarioRefId", false, "ITINERARIO_REF_ID");
        public final static Property VenueRefId = new Property(3, Long.class, "VenueRefId", false, "VENUE_REF_ID");
    };

    /**
     * Set only by the two-argument constructor. attachEntity passes it on, so entities from a DAO
     * built without it have no session.
     */
    private DaoSession daoSession;

    /**
     * Shared lazily built query, guarded by the DAO's monitor while being created.
     */
    private Query<ItinerarioVenueProduttoribycomune_exp> itinerario_Produttoribycomune_expQuery;
    private Query<ItinerarioVenueProduttoribycomune_exp> venue_ItinerarioVenueProduttoribycomune_expListQuery;

    public ItinerarioVenueProduttoribycomune_expDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeping the session lets loaded entities resolve their relations.
     */
    public ItinerarioVenueProduttoribycomune_expDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the DDL gains IF NOT EXISTS, so repeated creation does not
        // raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ref columns are plain INTEGERs with no constraint. _id as INTEGER PRIMARY KEY
        // aliases the rowid, so an unbound id gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'ITINERARIO_VENUE_PRODUTTORIBYCOMUNE_EXP' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'ITINERARIO_REF_ID' INTEGER," + // 2: ItinerarioRefId
                "'VENUE_REF_ID' INTEGER);"); // 3: VenueRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITINERARIO_VENUE_PRODUTTORIBYCOMUNE_EXP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItinerarioVenueProduttoribycomune_exp entity) {
        // The statement object is reused, so this reset makes null fields read as NULL instead of
        // keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long for bindLong.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ItinerarioRefId = entity.getItinerarioRefId();
        if (ItinerarioRefId != null) {
            stmt.bindLong(3, ItinerarioRefId);
        }
 
        Long VenueRefId = entity.getVenueRefId();
        if (VenueRefId != null) {
            stmt.bindLong(4, VenueRefId);
        }
    }

    /**
     * Attaching also stores the session in the entity, which its relation getters and
     * active-entity methods need.
     */
    @Override
    protected void attachEntity(ItinerarioVenueProduttoribycomune_exp entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null instead of 0 when the key column is NULL, because getLong would read NULL
        // as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItinerarioVenueProduttoribycomune_exp readEntity(Cursor cursor, int offset) {
        // Builds a new instance column by column. For a row (8, 4, 15, 30) at offset 0 this gives
        // id 8, SortOrder 4, ItinerarioRefId 15 and VenueRefId 30; any NULL becomes null.
        ItinerarioVenueProduttoribycomune_exp entity = new ItinerarioVenueProduttoribycomune_exp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ItinerarioRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // VenueRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItinerarioVenueProduttoribycomune_exp entity, int offset) {
        // In-place variant: the same mapping, but written through the setters of an instance that
        // already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItinerarioRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVenueRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItinerarioVenueProduttoribycomune_exp entity, long rowId) {
        // The inserted row's rowid, which is its _id, becomes the entity's id and the returned
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItinerarioVenueProduttoribycomune_exp entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Signals that entities are mutable, which the setter calls in updateKeyAfterInsert and
        // the in-place readEntity require.
        return true;
    }
    
    /** Internal query to resolve the "produttoribycomune_exp" to-many relationship of Itinerario. */
    public List<ItinerarioVenueProduttoribycomune_exp> _queryItinerario_Produttoribycomune_exp(Long ItinerarioRefId) {
        // Ensures the shared query is built only once even when several threads call in at the
        // same time.
        synchronized (this) {
            if (itinerario_Produttoribycomune_expQuery == null) {
                QueryBuilder<ItinerarioVenueProduttoribycomune_exp> queryBuilder = queryBuilder();
                // eq(null) registers parameter 0, which setParameter replaces on each call.
                // SORT_ORDER ASC places rows with a NULL sort order ahead of the numbered ones.
                queryBuilder.where(Properties.ItinerarioRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                itinerario_Produttoribycomune_expQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so the parameter set next stays local to this thread.
        Query<ItinerarioVenueProduttoribycomune_exp> query = itinerario_Produttoribycomune_expQuery.forCurrentThread();
        query.setParameter(0, ItinerarioRefId);
        return query.list();
    }

    /** Internal query to resolve the "itinerarioVenueProduttoribycomune_expList" to-many relationship of Venue. */
    public List<ItinerarioVenueProduttoribycomune_exp> _queryVenue_ItinerarioVenueProduttoribycomune_expList(Long VenueRefId) {
        synchronized (this) {
            // Same lazy, synchronized build as above, but the venue-side list has no defined
            // order.
            if (venue_ItinerarioVenueProduttoribycomune_expListQuery == null) {
                QueryBuilder<ItinerarioVenueProduttoribycomune_exp> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VenueRefId.eq(null));
                venue_ItinerarioVenueProduttoribycomune_expListQuery = queryBuilder.build();
            }
        }
        Query<ItinerarioVenueProduttoribycomune_exp> query = venue_ItinerarioVenueProduttoribycomune_expListQuery.forCurrentThread();
        // Parameter 0 is the placeholder that eq(null) created for VENUE_REF_ID.
        query.setParameter(0, VenueRefId);
        return query.list();
    }

}
