/*
 * Holds one purchase as the game fills it before Bridge.pay: product id, name and description,
 * free extension text, the game's own order number and the amount.
 */
package com.teldanex.proxy.classs;

/**
 * What the game sells in one payment.
 */
public class PayInfo {
    private String productID, productName, productDes, extension, cpOrder;
    /**
     * The amount is a boxed Float, so it stays null until set; PayTest shows an amount of 6f sent
     * in the order form as 6.00 and in the SDK charge as price 6.0.
     */
    private Float amount;

    public String getProductID() { return productID; }
    public void setProductID(String productID) { this.productID = productID; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDes() { return productDes; }
    public void setProductDes(String productDes) { this.productDes = productDes; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
    public String getCpOrder() { return cpOrder; }
    public void setCpOrder(String cpOrder) { this.cpOrder = cpOrder; }
    public Float getAmount() { return amount; }
    public void setAmount(Float amount) { this.amount = amount; }
}
