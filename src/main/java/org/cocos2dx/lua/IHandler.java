package org.cocos2dx.lua;

/** A function that the game's Lua scripts call through AppInterface. */
interface IHandler {

	String handle(AppInterface app, String function, String arg, String callback) throws Exception;
}
