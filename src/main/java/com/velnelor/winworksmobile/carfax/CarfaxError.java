/*
 * Gson fills this error list from a Carfax response. SHCFullResponse uses hasErrors to decide
 * failure and getErrorString for the message text.
 */
package com.velnelor.winworksmobile.carfax;

public class CarfaxError
{
    CarfaxInnerError[] errors;

    public String getErrorString()
    {
        if (errors == null)
        {
            return "";
        }

        StringBuilder outString = new StringBuilder();

        for (CarfaxInnerError error : errors)
        {
            // Messages are joined with no separator, so "A" and "B" give "AB".
            outString.append(error.message);
        }

        return outString.toString();
    }

    public boolean hasErrors()
    {
        return errors != null && errors.length > 0;
    }

    public class CarfaxInnerError
    {
        String message;
        int code;

        private CarfaxInnerError() {}
    }
}
