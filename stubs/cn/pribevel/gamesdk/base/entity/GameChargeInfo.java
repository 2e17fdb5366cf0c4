/*
 * Stand-in for the PribeVel game SDK's charge entity (the SDK is a service from outside, not
 * rebuilt here): it keeps what is set, in order, so that the SDK stand-in can log it.
 */
package cn.pribevel.gamesdk.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameChargeInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setUserId(String userId) { fields.put("userId", userId); }
    public void setRoleId(String roleId) { fields.put("roleId", roleId); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
    public void setServerCode(String serverCode) { fields.put("serverCode", serverCode); }
    public void setServerName(String serverName) { fields.put("serverName", serverName); }
    public void setCpOrderId(String cpOrderId) { fields.put("cpOrderId", cpOrderId); }
    public void setCpNotifyUrl(String cpNotifyUrl) { fields.put("cpNotifyUrl", cpNotifyUrl); }
    public void setCpCallbackInfo(String cpCallbackInfo) { fields.put("cpCallbackInfo", cpCallbackInfo); }
    public void setPrice(float price) { fields.put("price", price); }
    public void setProductId(String productId) { fields.put("productId", productId); }
    public void setCpProductId(String cpProductId) { fields.put("cpProductId", cpProductId); }
    public void setProductName(String productName) { fields.put("productName", productName); }
    public void setCpProductName(String cpProductName) { fields.put("cpProductName", cpProductName); }
    public void setProductDesc(String productDesc) { fields.put("productDesc", productDesc); }

    @Override
    public String toString() { return fields.toString(); }
}
