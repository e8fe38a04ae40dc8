/*
 * Splits the raw text on semicolons and keeps only the resultStatus value; memo and result are
 * never read. A null input leaves resultStatus null, and so does a part that has no braces.
 */
package com.example.abdc.pay;

/**
 * Reads the result text that Alipay's PayTask returns:
 * resultStatus={9000};memo={...};result={...}. 9000 means paid, 8000 means waiting for
 * confirmation.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            }
        }
    }

    /**
     * Takes the text between key={ and the last closing brace of the part. For
     * resultStatus={9000}, start is 0, the prefix ends at 14 and end is 18, so the result is 9000.
     * If the closing brace is missing or comes before the prefix end, the method returns null.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
