// Replacement of the library citypickerview (com.lljjcoder.citypickerview.widget) for this app: told the picked province, city, district and postcode.
package com.lljjcoder.citypickerview.widget;

public interface e {
    void a(String... selected);
}
