package app.explore.util

import com.lanmerex.explore.bean.SessionSt

/**
 * Carries a session list as one object.
 */
class SessionListWrapper(val list: List<SessionSt>)
