/*
 * Holds the current session in memory, starting from a default SessionInfo.
 */
package com.evsatia.client.session

import com.evsatia.client.util.KeyValueStore

class SessionStore(kvStore: KeyValueStore) {
	var session = SessionInfo()
}
