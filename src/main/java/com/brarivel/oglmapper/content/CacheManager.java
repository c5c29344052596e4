package com.brarivel.oglmapper.content;

import com.brarivel.oglmapper.content.data.RequestsCache;

import java.util.Map;

/**
 * Decides how request results are grouped into cache entries, and when a stored entry may be
 * reused instead of calling the service again.
 */
public interface CacheManager {

	/**
	 * recupera la chiave identificativa della singola voce di cache
	 * @param requestPath il path della richiesta
	 * @param extras i parametri della richiesta
	 * @return
	 */
	public abstract String getCacheKey(String requestPath, Map<String, String> extras);

	/**
	 * Verifica che la cache sia valida secondo il time stamp della creazione della cache e i parametri passati nella richiesta
	 * @param cache la cache di cui valutare la scadenza
	 * @param extras i parametri della richiesta (quelli che hanno causato la creazione della cache)
	 * @return
	 */
	public abstract boolean isCacheValid(RequestsCache cache, Map<String, String> extras);

}
