package com.veltera.listener.webAPI;

import com.veltera.data.Pay.PaymentList;
import com.veltera.data.Pay.PaymentLog;

import java.util.List;
import java.util.Map;

public interface PayListener {

    void didGetPaymentLog(boolean isSuccess, List<PaymentLog> list);

    void didGetPaymentList(boolean isSuccess, List<PaymentList> list);

    /**
     * values holds price, gamebarID, productSKU, payload and pubicKey from the decrypted answer.
     */
    void didGetPayGooglePlayStart(boolean isSuccess, Map<String, String> values);
}
