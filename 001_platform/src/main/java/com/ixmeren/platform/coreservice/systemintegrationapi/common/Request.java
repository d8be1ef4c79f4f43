package com.ixmeren.platform.coreservice.systemintegrationapi.common;

import com.ixmeren.platform.sdk.systemintegrationapi.common.Message;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;

/**
 * A mutable description of one adapter call: adapter, action, option, arguments and client message
 * key, plus an optional reader and writer for streamed input and output.
 */
public class Request implements Serializable, Message {

    private String _adapter;

    private String _action;

    private String _option;

    private HashMap _args;

    private String _clientMessageKey;

    private Reader _inputReader;

    private Writer _outputWriter;


    /**
     * Constructs a Request without any values set
     */
    public Request() {

    }


    /**
     * Constructs a Request with all required values set
     *
     * @param adapter          String
     * @param action           String
     * @param option           String
     * @param args             HashMap
     * @param clientMessageKey String
     */
    public Request(String adapter, String action, String option, HashMap args,
                   String clientMessageKey) {
        _adapter = adapter;
        _action = action;
        _option = option;
        // The args map is kept by reference, not copied, so later changes the caller makes to it
        // show through here.
        _args = args;
        _clientMessageKey = clientMessageKey;
        // This constructor always leaves the reader and writer null; use the seven-argument form
        // or the setters when the action streams data.
        _inputReader = null;
        _outputWriter = null;
    }


    /**
     * Constructs a Request with all values set
     *
     * @param adapter          Input adapter name
     * @param action           Name of action or fuction
     * @param option           Name of function option if applicable
     * @param args             Arguments to function
     * @param clientMessageKey Message key of the incoming request from client
     * @param ir               Input reader if applicable
     * @param ow               Output writer if applicable
     */
    public Request(String adapter, String action, String option, HashMap args,
                   String clientMessageKey, Reader ir, Writer ow) {

        _adapter = adapter;
        _action = action;
        _option = option;
        _args = args;
        _clientMessageKey = clientMessageKey;
        _inputReader = ir;
        _outputWriter = ow;

    }

    public String getAction() {
        return _action;
    }

    public String getAdapter() {
        return _adapter;
    }

    public HashMap getArgs() {
        return _args;
    }

    public String getClientMessageKey() {
        return _clientMessageKey;
    }

    public Reader getInputReader() {
        return _inputReader;
    }

    public java.lang.String getOption() {
        return _option;
    }

    public Writer getOutputWriter() {
        return _outputWriter;
    }

    public void setAction(String action) {
        _action = action;
    }
    public void setAdapter(String adapter) {
        _adapter = adapter;
    }
    public void setArgs(HashMap args) {
        _args = args;
    }
    public void setClientMessageKey(String clientMessageKey) {
        _clientMessageKey = clientMessageKey;
    }

    public void setInputReader(Reader inputReader) {
        _inputReader = inputReader;
    }

    public void setOption(String option) {
        _option = option;
    }
    public void setOutputWriter(Writer outputWriter) {
        _outputWriter = outputWriter;
    }

}
