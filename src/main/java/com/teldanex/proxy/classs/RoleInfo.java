/*
 * Holds the game's role as the game fills it in for Bridge.submitRoleInfo and Bridge.pay. The
 * submit type decides which SDK report a submission becomes. The other fields reappear in the
 * SDK's role and charge records, as BridgeTest and PayTest check.
 */
package com.teldanex.proxy.classs;

/**
 * The game's role, as it is reported to the SDK and used for pay.
 */
public class RoleInfo {
    /**
     * When the role is reported.
     */
    public static enum SubmitType { CreateRole, EnterGame, LevelUp }

    /**
     * Null until set; BridgeTest pairs the enum constants by ordinal with the SDK events,
     * CreateRole with roleCreate, EnterGame with roleLauncher and LevelUp with roleUpgrade.
     */
    private SubmitType submitType;
    private String sdkUID, roleID, roleName, serverID, serverName;
    /**
     * Primitive ints start at 0, so levels or a balance never set are reported as 0; the SDK's
     * role entity takes them as text, e.g. roleLevel 12 is logged as roleLevel=12.
     */
    private int roleLevel, vipLevel, balance;

    public SubmitType getSubmitType() { return submitType; }
    public void setSubmitType(SubmitType submitType) { this.submitType = submitType; }
    public String getSdkUID() { return sdkUID; }
    public void setSdkUID(String sdkUID) { this.sdkUID = sdkUID; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public int getBalance() { return balance; }
    public void setBalance(int balance) { this.balance = balance; }
}
