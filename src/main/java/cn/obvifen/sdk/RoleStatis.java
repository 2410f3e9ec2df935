/*
 * Names the keys a role statistics bundle may carry and the action values that go with it to
 * QdSdkManager.rolestatis.
 */
package cn.obvifen.sdk;

/** Keys and actions of the role statistics form. */
public class RoleStatis {
	public static final String SERVER_ID = "server_id";
	public static final String SERVER_NAME = "server_name";
	public static final String ROLE_ID = "role_id";
	public static final String ROLE_NAME = "role_name";
	public static final String ROLE_LEVEL = "role_level";

	/**
	 * Action values, sent in the action field.
	 */
	public static final String AC_USER_PAY = "user_pay";
	public static final String AC_ROLE_LEVEL_UP = "role_level_up";
	public static final String AC_CREATE_ROLE = "create_role";
}
