package com.mm.util;

public class ConstantsDj
{
}
