/*
 * Builds a raw greenDAO query that selects rows of a given class linked through a join table to
 * any of the given terms. The join-table DAO is found by joining three names: the filtered class
 * name, the term class name and the capitalised to-many property name. For example, Place, Term
 * and "categories" give PlaceTermCategories. Its two foreign-key properties are picked by name
 * prefix, and the SQL is appended to greenDAO's main-table alias T.
 */
package com.brarivel.oglmapper.content;

import android.content.Context;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.StringUtils;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.TermPart;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;

import java.util.LinkedList;
import java.util.List;

public class TermPartQueryCreator {

    /**
     * Wraps the single term in a list so both overloads build the same query.
     */
    public static Query generateTermFilterQuery(Context context, AbstractDaoSession session,
            Class classToFilter, TermPart termPart, String classToFilterToManyPropertyName) {
        List<TermPart> terms = new LinkedList<TermPart>();
        terms.add(termPart);
        return generateTermFilterQuery(context, session, classToFilter, terms, classToFilterToManyPropertyName);
    }

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    public static Query generateTermFilterQuery(Context context, AbstractDaoSession session,
            Class classToFilter, List<TermPart> termParts, String classToFilterToManyPropertyName) {
        // The term class comes from the first element only, so the list must be non-empty and all
        // its terms are treated as that class.
        Class termPartClass = termParts.get(0).getClass();
        AbstractDao<?, ?> classToFilterDao = session.getDao(classToFilter);
        String joinTableName = String.format("%s%s%s", classToFilter.getSimpleName(),
                termPartClass.getSimpleName(),
                StringUtils.stringWithFirstLetterUppercase(classToFilterToManyPropertyName));
        AbstractDao<?, ?> joinTableDao = session.getDao(ClassUtils
                .classForName(context, joinTableName));
        Property classToFilterJoinTableProperty = null;
        Property termPartJoinTableProperty = null;
        int i;
        // The term-class prefix is tested first, and a later property with a matching prefix
        // replaces an earlier one. Both properties must be found, since the SQL below reads their
        // column names.
        for (i = 0; i < joinTableDao.getProperties().length; i++) {
            Property loopProperty = joinTableDao.getProperties()[i];
            if (loopProperty.name.startsWith(termPartClass.getSimpleName())) {
                termPartJoinTableProperty = loopProperty;
            } else if (loopProperty.name.startsWith(classToFilter.getSimpleName())) {
                classToFilterJoinTableProperty = loopProperty;
            }
        }
        StringBuilder queryBuilder = new StringBuilder(" LEFT JOIN " + joinTableDao.getTablename()
                + " JT ON T." + classToFilterDao.getPkProperty().columnName + "="
                + "JT." + classToFilterJoinTableProperty.columnName + " WHERE " + "JT."
                + termPartJoinTableProperty.columnName + " IN (");
        // Term ids are joined with commas, so ids 3 and 7 give "IN (3,7)".
        for (i = 0; i < termParts.size(); i++) {
            TermPart termPart = termParts.get(i);
            if (i != 0) {
                queryBuilder.append(",");
            }
            queryBuilder.append(termPart.getId());
        }
        queryBuilder.append(")");

        // ContentItem types are also sorted by their title column, ascending. That column is found
        // by Java property name, so the DAO must have a property named TITLE_PART_PROPERTY_NAME.
        if (ContentItem.class.isAssignableFrom(classToFilter)) {
            queryBuilder.append(" ORDER BY ");
            Property nameProperty = null;
            for (Property property : classToFilterDao.getProperties()) {
                if (property.name.equals(ContentItem.TITLE_PART_PROPERTY_NAME)) {
                    nameProperty = property;
                    break;
                }
            }
            queryBuilder.append(nameProperty.columnName);
            queryBuilder.append(" ASC");
        }
        return classToFilterDao.queryRawCreate(queryBuilder.toString());
    }
}
