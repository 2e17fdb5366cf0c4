/*
 * Stand-in for the PribeVel game SDK's role entity (the SDK is a service from outside, not
 * rebuilt here): it keeps what is set, in order, so that the SDK stand-in can log it.
 */
package cn.pribevel.gamesdk.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setUserId(String userId) { fields.put("userId", userId); }
    public void setRoleId(String roleId) { fields.put("roleId", roleId); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
    public void setServerCode(String serverCode) { fields.put("serverCode", serverCode); }
    public void setServerName(String serverName) { fields.put("serverName", serverName); }
    public void setVipLevel(String vipLevel) { fields.put("vipLevel", vipLevel); }
    public void setBalance(String balance) { fields.put("balance", balance); }

    @Override
    public String toString() { return fields.toString(); }
}
