package com.zenrotor.huounion.sdk.user;

/** Stand-in for the union SDK core's role data, filled by the game. */
public class HuoUnionUserInfo {
    private final String event, roleId, roleName, serverId, serverName;
    private final int roleLevel;

    public HuoUnionUserInfo(String event, String roleId, String roleName, int roleLevel, String serverId, String serverName) {
        this.event = event;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getEvent() { return event; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
}
