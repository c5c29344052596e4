package com.jalmetro.oglmapper.news;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;

import java.util.Date;

/**
 * Represents a blog data item.
 */
public interface BlogPost extends ContentItemWithDescription {

	/**
	 * Compared with each DAO property's name by the news loaders; if none matches, GreenDaoLoader
	 * gets a null property.
	 */
	String BlogPostPartPublishedUtc_PROPERTY_NAME = "blogPostPartPublishedUtc";
	
    /**
     * Get the part published date
     *
     * @return the date and time when the part has  been published
     */
    Date getBlogPostPartPublishedUtc();
    
	
    /**
     * Let you access the Abstract property.
     * 
     * @return the abstract of the post
     */
    String getAbstractValue();
}
