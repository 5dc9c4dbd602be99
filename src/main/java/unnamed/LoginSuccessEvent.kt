package unnamed

/** Posted after a sign-in or binding succeeds; [type] tells which (0 WeChat, 1 mobile binding). */
class LoginSuccessEvent(val type: Int)
